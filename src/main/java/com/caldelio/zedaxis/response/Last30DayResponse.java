/*
 * Six string values with the same names as the per-category holders, but a standalone type that is
 * not linked to them. Values are stored exactly as given and are null until set. A caller that
 * needs numbers must parse them, and null or empty text would make that parse throw.
 */
package com.caldelio.zedaxis.response;

public class Last30DayResponse
{
	private String assigned;
	private String attended;
	private String bt;
	private String closed;
	private String unresolved;
	private String wt;

	public String getAssigned() {
		return assigned;
	}

	public void setAssigned(String assigned) {
		this.assigned = assigned;
	}

	public String getAttended() {
		return attended;
	}

	public void setAttended(String attended) {
		this.attended = attended;
	}

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getClosed() {
		return closed;
	}

	public void setClosed(String closed) {
		this.closed = closed;
	}

	public String getUnresolved() {
		return unresolved;
	}

	public void setUnresolved(String unresolved) {
		this.unresolved = unresolved;
	}

	public String getWt() {
		return wt;
	}

	public void setWt(String wt) {
		this.wt = wt;
	}
}
