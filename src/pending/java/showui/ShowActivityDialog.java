package showui;

public interface ShowActivityDialog {
}
