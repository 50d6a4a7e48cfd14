package showui;

public interface GiftFragmentBase {
}
