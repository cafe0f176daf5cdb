/*
 * Stand-in for the camera controller (the camera is a device, not rebuilt here): it only keeps
 * whether the camera is held, so that stop() releases it as the capture screen expects.
 */
package camera;

public class CameraController {
    private static final CameraController INSTANCE = new CameraController();
    private boolean open;

    public static CameraController getInstance() { return INSTANCE; }

    public void start() { open = true; }

    public void stop() { open = false; }

    public boolean isOpen() { return open; }
}
