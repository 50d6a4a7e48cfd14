package ui;

/** Timings of one element: how long its views took to set up and its last state to build. */
public class PerfRecord {

    private String elementName;
    private String viewModelName;
    private long setupTime;
    private long buildTime;
    private int buildCount;

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setViewModelName(String viewModelName) {
        this.viewModelName = viewModelName;
    }

    public void recordSetup(long time) {
        setupTime = time;
    }

    public void recordBuild(long time) {
        buildTime = time;
        buildCount++;
    }

    @Override
    public String toString() {
        return elementName + "/" + viewModelName + " setup " + setupTime + "ms, build #" + buildCount + " "
                + buildTime + "ms";
    }
}
