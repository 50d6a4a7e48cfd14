package main;

/**
 * Work MainActivity runs when its presenter starts. Which work it was is not in the tree: none runs.
 */
public class MainInitTask implements Runnable {

    @Override
    public void run() {
    }
}
