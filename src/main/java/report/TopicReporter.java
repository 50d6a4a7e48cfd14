package report;

import statistics.EventTracker;

/**
 * The topic list screen's statistics: the filter and search taps, the page and keyword shown, a
 * tapped or chosen topic and the way back, each an event of the screen's page name.
 */
public abstract class TopicReporter {

    private final String page;

    protected TopicReporter(String page) {
        this.page = page;
    }

    private EventTracker click(String event) {
        return EventTracker.clickEvent().setPage(page).event(event);
    }

    public void reportFilterClick() {
        click("filter").report();
    }

    public void reportSearchClick() {
        click("search").report();
    }

    public void reportPageSelected(String tab, String keyword) {
        EventTracker.createPageSwitchEvent().setPage(page).setFromTab(tab).setKeyword(keyword).report();
    }

    public void reportKeyword(String tab, String keyword) {
        EventTracker.createSearchStat().setPage(page).setFromTab(tab).setKeyword(keyword).report();
    }

    public void reportTopicClick(int position, long topicId, String tab, String keyword) {
        click("topic").setPosition(position).setTopicId(topicId).setFromTab(tab).setKeyword(keyword).report();
    }

    public void reportTopicSelected(int position, long topicId, String tab, String fromPage) {
        click("select").setPosition(position).setTopicId(topicId).setFromTab(tab).setFromPage(fromPage).report();
    }

    public void reportBack(String fromPage, long topicId, String tab) {
        EventTracker.createBackEvent().setPage(page).setFromPage(fromPage).setTopicId(topicId).setFromTab(tab).report();
    }
}
