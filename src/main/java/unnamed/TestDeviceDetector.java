/*
 * Tracks two flags kept in InAppPrefs: whether the install still counts as fresh and whether the
 * device is a test device. Both are read once in the constructor, defaulting to true and false.
 * Each checkTestDevice call counts one launch while the install is fresh and saves fresh_install
 * as false on the fifth, then marks the device as a test device for good when any event in the
 * response reports isTest.
 */
package unnamed;

public class TestDeviceDetector {
    private final InAppPrefs storage;

    /**
     * Held in memory only, so the count restarts at zero for each new instance; only the resulting
     * fresh_install flag is saved.
     */
    private int launchCount = 0;
    private boolean freshInstall;
    private boolean testDevice;

    public TestDeviceDetector(InAppPrefs storage) {
        this.storage = storage;

        freshInstall =  loadFreshInstall();
        testDevice = loadTestDevice();
    }

    private boolean loadFreshInstall() {
        return storage.getBoolean("fresh_install", true);
    }

    private boolean loadTestDevice() {
        return storage.getBoolean("test_device", false);
    }

    private void countLaunch() {
        if (freshInstall) {
            launchCount += 1;

            if (launchCount >= 5) {
                setFreshInstall(false);
            }
        }
    }

    public boolean isFreshInstall() {
        return freshInstall;
    }

    public boolean isTestDevice() {
        return testDevice;
    }

    private void setTestDevice(boolean testDevice) {
        this.testDevice = testDevice;
        storage.setBoolean("test_device", testDevice);
    }

    public void checkTestDevice(ContentResponse pack) {
        // Once the device is marked, later calls skip both the launch count and the scan.
        if (testDevice) return;
        countLaunch();

        // The scan returns on the first test event, so the flag is saved and logged only once.
        for (ModelEvent event : pack.getItems()) {
            if (event.isTest()) {
                setTestDevice(true);
                HeadlessLogger.info("Setting this device as a test device");
                return;
            }
        }
    }

    private void setFreshInstall(boolean freshInstall) {
        this.freshInstall = freshInstall;
        storage.setBoolean("fresh_install", freshInstall);
    }
}
