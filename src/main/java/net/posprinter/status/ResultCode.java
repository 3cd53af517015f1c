package net.posprinter.status;

import net.posprinter.model.ResultType;

/**
 * The same kinds as ResultType, under the name the ports use.
 */
public class ResultCode extends ResultType {
}
