package familycreate;

import androidx.fragment.app.Fragment;

/**
 * The page of CreateFamilyActivity (its form is not in the tree: a bare page for now).
 */
public class CareGroupTable extends Fragment {

    public static CareGroupTable newInstance() {
        return new CareGroupTable();
    }
}
