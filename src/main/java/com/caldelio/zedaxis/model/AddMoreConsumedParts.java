package com.caldelio.zedaxis.model;

/**
 * Row type of GetPartConsumedAndDefectiveListener. No caller reads or writes any member of it.
 */
public class AddMoreConsumedParts {
}
