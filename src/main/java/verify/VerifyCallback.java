package verify;

/**
 * Takes the code typed into VerifyOtaCodeDialog when OK is pressed.
 */
public interface VerifyCallback {
    void onVerify(String input);
}
