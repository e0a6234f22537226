/*
 * Uses the same three-part grouping as the custom break-up type, reusing the break-fix,
 * installation and program holders, but as a separate type. Nested holders are kept by reference
 * and stay null until set.
 */
package com.caldelio.zedaxis.response;

public class Last30dayBreakUp
{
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
