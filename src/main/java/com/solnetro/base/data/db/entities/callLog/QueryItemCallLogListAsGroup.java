/*
 * Adds a grouped entry count, profile path and profile hash to a call-log row.
 */
package com.solnetro.base.data.db.entities.callLog;

public class QueryItemCallLogListAsGroup extends QueryItemCallLogList
{
     public int count = 0;

     public String profilePath = "";

     public String profileHash = "";
}
