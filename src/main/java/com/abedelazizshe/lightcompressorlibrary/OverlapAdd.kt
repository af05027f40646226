package com.abedelazizshe.lightcompressorlibrary

/**
 * The overlap-add of the received audio's loss concealment (SignalUtils' G.711 Appendix I style
 * concealment): cross-fades count samples from l (fading out) into
 * r[rOffset..] (fading in) and writes them to o[oOffset..]; o may be r.
 */
object OverlapAdd {
    @JvmStatic
    fun crossFade(l: FloatArray, r: FloatArray, rOffset: Int, o: FloatArray, oOffset: Int, count: Int) {
        if (count <= 0) return
        val step = 1.0f / count
        var leftWeight = 1.0f - step
        var rightWeight = step
        for (index in 0 until count) {
            var value = leftWeight * l[index] + rightWeight * r[rOffset + index]
            value = if (value > 32767.0f) 32767.0f else if (value < -32768.0f) -32768.0f else value
            o[oOffset + index] = value
            leftWeight -= step
            rightWeight += step
        }
    }
}
