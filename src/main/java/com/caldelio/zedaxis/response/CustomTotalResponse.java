/*
 * Holds the same six string fields as the break-fix and installation holders, but as a separate
 * type, so an instance of one cannot be passed where another is expected. Values are stored
 * exactly as given and stay null until set.
 */
package com.caldelio.zedaxis.response;

public class CustomTotalResponse {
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
