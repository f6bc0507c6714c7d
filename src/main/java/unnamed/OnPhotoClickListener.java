package unnamed;

/** Told when a photo of the index is tapped. */
public interface OnPhotoClickListener {

    /** Opens the detail screen at the photo's position. */
    void openDetail(int position);
}
