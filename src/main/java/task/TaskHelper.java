package task;

/** The short video's make-same tasks (the songs and props a make-same page loads). */
public class TaskHelper {
}
