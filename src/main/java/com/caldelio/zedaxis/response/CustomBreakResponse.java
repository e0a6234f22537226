/*
 * Groups one break-fix, one installation and one program holder into a single object. The setters
 * keep the references they are given, so a change made through a nested holder is seen by every
 * reader of this object. A part that is never set stays null.
 */
package com.caldelio.zedaxis.response;

public class CustomBreakResponse {
	private BreakFixResponse breakfix;
	private InstallationResponse installation;
	private ProgramResponse program;
	public BreakFixResponse getBreakfix() {
		return breakfix;
	}
	public void setBreakfix(BreakFixResponse breakfix) {
		this.breakfix = breakfix;
	}
	public InstallationResponse getInstallation() {
		return installation;
	}
	public void setInstallation(InstallationResponse installation) {
		this.installation = installation;
	}
	public ProgramResponse getProgram() {
		return program;
	}
	public void setProgram(ProgramResponse program) {
		this.program = program;
	}
	

}
