package flowercontract;

import com.vv51.mvbox.repository.entities.UserWorkBean;

/** Sends flowers to the work shown on the just-listen page. */
public interface FlowerPresenterContract {

    UserWorkBean getUserWork();

    void setUserWork(UserWorkBean userWork);

    void sendFlower(int flowerCount);

    void onDestroy();
}
