package device.power;

import java.util.List;

/**
 * Result of loading the power (GPIO) config: the entries on success, or an error code (23 when
 * neither the server nor the local file gave a config).
 */
public interface PowerListener {
    void onSuccess(List list);

    void onError(int code);
}
