package loginpage;

import androidx.fragment.app.Fragment;

/** The /login/sign page of the route tables; its page is not in the tree and nothing opens it. */
public class LoginSignFragment extends Fragment {
}
