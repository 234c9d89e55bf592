/*
 * Holds a PK scoreboard update as Gson reads it. It carries the increment and total points for
 * self and target, a kill-moment status, the seconds remaining to a successful kill, and the value
 * that triggers the kill moment. Every field is a number that defaults to 0 when its key is
 * absent, and toString lists every field for logging.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LivePKBoard {
	/**
	 * Increment and total arrive under separate keys for each side; the class keeps them as
	 * separate values and derives neither from the other.
	 */
	@SerializedName("selfIncrPoint") public long selfIncrPoint;
	@SerializedName("targetIncrPoint") public long targetIncrPoint;
	@SerializedName("selfPoint") public long selfPoint;
	@SerializedName("targetPoint") public long targetPoint;
	/**
	 * An int status code that this class stores and returns without interpreting its values.
	 */
	@SerializedName("killMomentStatus") public int killMomentStatus;
	@SerializedName("remainSecondToSuccessKill") public long remainSecondToSuccessKill;
	@SerializedName("triggerKillMomentValue") public long triggerKillMomentValue;

	public int getKillMomentStatus() {
		return killMomentStatus;
	}

	public long getRemainSecondToSuccessKill() {
		return remainSecondToSuccessKill;
	}

	public long getSelfIncrPoint() {
		return selfIncrPoint;
	}

	public long getSelfPoint() {
		return selfPoint;
	}

	public long getTargetIncrPoint() {
		return targetIncrPoint;
	}

	public long getTargetPoint() {
		return targetPoint;
	}

	public long getTriggerKillMomentValue() {
		return triggerKillMomentValue;
	}

	public void setKillMomentStatus(int killMomentStatus) {
		this.killMomentStatus = killMomentStatus;
	}

	public void setRemainSecondToSuccessKill(long remainSecondToSuccessKill) {
		this.remainSecondToSuccessKill = remainSecondToSuccessKill;
	}

	public void setSelfIncrPoint(long selfIncrPoint) {
		this.selfIncrPoint = selfIncrPoint;
	}

	public void setSelfPoint(long selfPoint) {
		this.selfPoint = selfPoint;
	}

	public void setTargetIncrPoint(long targetIncrPoint) {
		this.targetIncrPoint = targetIncrPoint;
	}

	public void setTargetPoint(long targetPoint) {
		this.targetPoint = targetPoint;
	}

	public void setTriggerKillMomentValue(long triggerKillMomentValue) {
		this.triggerKillMomentValue = triggerKillMomentValue;
	}

	@Override
	public String toString() {
		return "LivePKBoard{" +
				"selfIncrPoint=" + selfIncrPoint +
				", targetIncrPoint=" + targetIncrPoint +
				", selfPoint=" + selfPoint +
				", targetPoint=" + targetPoint +
				", killMomentStatus=" + killMomentStatus +
				", remainSecondToSuccessKill=" + remainSecondToSuccessKill +
				", triggerKillMomentValue=" + triggerKillMomentValue +
				'}';
	}
}
