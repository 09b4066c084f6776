package image;

import imaging.DecodedImage;

/** The outcome of one load: the image, or the error when nothing could be decoded. */
public final class ImageLoadResult {
    private final DecodedImage image;
    public final Throwable error;

    public ImageLoadResult(DecodedImage image, Throwable error) {
        this.image = image;
        this.error = error;
    }

    public DecodedImage getImage() {
        return image;
    }
}
