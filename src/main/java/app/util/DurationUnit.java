/*
 * Time units from milliseconds to years, listed from shortest to longest.
 */
package app.util;

public enum DurationUnit {

    MSEC, SEC, MIN, HOUR, DAY, YEAR
}
