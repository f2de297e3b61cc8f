/*
 * Mapper with two shared instances. ERROR_TO_EMPTY replaces any input with an empty string, and
 * WRAP_VALUE wraps the input in an Outcome built with 1.
 */
package app.platform;

import functions.Mapper;

import results.Outcome;

public final class ResultMapper implements Mapper {

  public static final ResultMapper ERROR_TO_EMPTY = new ResultMapper(0);
  public static final ResultMapper WRAP_VALUE = new ResultMapper(1);
  public final int type;

  public ResultMapper(int mode) {
    this.type = mode;
  }

  @Override
  public final Object apply(Object result) {
    switch (type) {
      case 0:
        return "";
      default:
        return new Outcome<>(1, result);
    }
  }

}
