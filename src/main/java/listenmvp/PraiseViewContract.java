package listenmvp;

/** The praise button of the just-listen page, as its presenter drives it. */
public interface PraiseViewContract {

    void setPresenter(PraisePresenter presenter);

    void incrementPraise();

    void updatePraiseState(int state);

    void playPraiseAnim();
}
