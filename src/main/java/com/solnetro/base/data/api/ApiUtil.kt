package com.solnetro.base.data.api

import org.json.JSONObject

/**
 * Utility class providing helper methods for API-related operations.
 */
object ApiUtil {
    /**
     * Formats a JSON string into a human-readable format with specified indentation.
     * If the input string is not valid JSON, the original string is returned.
     *
     * @param jsonString The JSON string to be formatted
     * @param indent The number of spaces to use for indentation (default: 4)
     * @return Formatted JSON string with indentation, or the original string if not valid JSON
     */
    @JvmOverloads
    fun getJsonFromString(jsonString: String, indent: Int = 4): String {
        return try {
            JSONObject(jsonString).toString(indent)
        } catch (e: Exception) {
            // Return the original string if it cannot be parsed as JSON
            jsonString
        }
    }
}
