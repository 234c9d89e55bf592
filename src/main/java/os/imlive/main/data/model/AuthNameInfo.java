/*
 * Gson holder for one boolean read from the "correct" key; it stays false when that key is absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthNameInfo implements Serializable {
    @SerializedName("correct")
    public boolean correct;

    public boolean getCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
