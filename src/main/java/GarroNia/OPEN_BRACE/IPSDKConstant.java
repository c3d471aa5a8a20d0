package GarroNia.OPEN_BRACE;

/**
 * Image types of an uploaded step picture; UploadImageRepository copies the type onto the upload
 * result so the caller knows which of the two ids it received.
 */
public class IPSDKConstant {

    public static final String STEP_IMAGE = "step_image";
    public static final String SCREEN_IMAGE = "screen_image";
}
