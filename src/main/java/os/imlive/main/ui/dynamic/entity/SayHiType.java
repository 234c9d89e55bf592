/*
 * Kinds of greeting content that can be sent: text, image or audio.
 */
package os.imlive.main.ui.dynamic.entity;

public enum SayHiType {
	TEXT,
	IMG,
	AUDIO
}
