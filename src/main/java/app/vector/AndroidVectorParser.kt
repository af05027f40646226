/*
 * Reads float attributes of a vector element from a TypedArray and returns the default when the
 * XML lacks the attribute. It ORs every array's changing-configuration flags into config. Equality
 * and hash use only xmlParser and config; floatHolder is ignored.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.content.res.TypedArrayUtils as ResourceAttributes
import androidx.compose.ui.graphics.vector.PathParser

class AndroidVectorParser(
    val xmlParser: XmlResourceParser,
) {
    val floatHolder = PathParser()
    var config = 0

    fun readFloatAttr(
        array: TypedArray,
        attrName: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        val value =
            if (ResourceAttributes.hasAttribute(xmlParser, attrName)) {
                array.getFloat(index, defaultValue)
            } else {
                defaultValue
            }
        // The flags are merged even when the default is returned, so config grows with every read.
        addConfig(array.changingConfigurations)
        return value
    }

    fun addConfig(changingConfigurations: Int) {
        config = config or changingConfigurations
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int {
        return xmlParser.hashCode() * 31 + config.hashCode()
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
