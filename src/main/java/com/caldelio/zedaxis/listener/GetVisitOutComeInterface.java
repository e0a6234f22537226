package com.caldelio.zedaxis.listener;

/**
 * Reports the name and id picked in DialogueForVisitOutcome, together with the dialogue's name
 * (visit outcome, defect code or repair code).
 */
public interface GetVisitOutComeInterface {
    public void setOutCome(String name, int id, String dialogueName);
}
