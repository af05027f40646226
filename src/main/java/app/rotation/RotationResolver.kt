package app.rotation

/** Finds the neighbouring rotations of a rotation; each answers -1 when there is none. */
interface RotationResolver {
    fun getValidNextRotation(rotation: Int): Int

    fun getPreviousRotationOrDefault(rotation: Int): Int

    fun getNextRotationOrDefault(rotation: Int): Int

    fun getValidPreviousRotation(rotation: Int): Int
}
