package os.imlive.main.data.model;

/**
 * What a report is about; sent by name as ReportParam's type.
 */
public enum ReportType {
    user,
    live,
    room,
    chat,
    moment,
    comment,
    heartbeatLine
}
