/*
 * Holds the schema version passed to DataBaseHelper whenever fayi.db is opened.
 */
package com.vallelor.ms.commontools;

public class Constants {
	/** fayi.db 的版本 */
	public static final int DataVersion = 1;
}
