package y9;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The content of a room's bottom dialog (ContentDialog): its layout, set up in initView; onCreate()
 * runs when the content is created. The dialog it is in is its host for child pages and for closing.
 */
public abstract class AnonymousRelationshipTable extends Fragment {

    public abstract int getLayout();

    public abstract void initView(@NonNull View rootView);

    /** The content is created (before its view). */
    public void onCreate() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public Activity getMActivity() {
        return requireActivity();
    }

    /** The dialog the content is shown in. */
    public ContentDialog getMOnClickListener() {
        return (ContentDialog) requireParentFragment();
    }
}
