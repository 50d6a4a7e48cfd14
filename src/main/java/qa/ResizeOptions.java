package qa;

/** The size a picture is decoded at (ImageContentView.setImageUri). */
public class ResizeOptions {
}
