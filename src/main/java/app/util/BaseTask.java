/*
 * Abstract base for a unit of work run through one no-argument run method.
 */
package app.util;

public abstract class BaseTask {

    public BaseTask() {
    }

    public abstract void run();

}
