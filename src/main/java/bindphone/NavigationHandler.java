package bindphone;

import com.vv51.mvbox.settings.bindsecurityphone.BindSecurityPhoneActivity;

import modifypsw.StepNavigator;

/**
 * Shows the bind-phone page's current step in its content frame; back ({@link VerifyPresenter#MSG_BACK})
 * steps back, and closes the page from the status step; the flow's end closes it.
 */
public class NavigationHandler extends StepNavigator {

    public NavigationHandler(BindSecurityPhoneActivity activity) {
        super(activity, activity::getStepModel, VerifyPresenter.MSG_BACK);
    }
}
