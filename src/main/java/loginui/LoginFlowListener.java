package loginui;

import androidx.fragment.app.Fragment;

/** A page of the login flow shown in NewLoginActivity's container; told the address the user came from. */
public abstract class LoginFlowListener extends Fragment {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
