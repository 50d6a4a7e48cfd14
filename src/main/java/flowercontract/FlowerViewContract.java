package flowercontract;

/** The flower button of the just-listen page, as its presenter drives it. */
public interface FlowerViewContract {

    void setPresenter(FlowerPresenterContract presenter);

    /** A send finished; flowerAmount is the work's flower count now. */
    void refreshLastFlowerSuccess(boolean success, long flowerAmount);
}
