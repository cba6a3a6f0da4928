/*
 * Holds four navigation arguments for a fragment and converts them to and from an Android Bundle.
 * fromBundle reads the keys in declaration order and stops at the first one that is absent or
 * holds a null string, throwing IllegalArgumentException with that key's name. toBundle writes the
 * same four keys back under identical names. So a Bundle produced by toBundle passes through
 * fromBundle and yields an equal data class.
 */
package app.judging.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class JudgingScheduleDrarolioListOrderingFragmentArgs(val tournamentId: String,
        	val scheduleTurnusId: String,
        	val scheduleApparatusId: String,
        	val rotationIndex: Int) : NavArgs {
        
            companion object {
                @JvmStatic
                fun fromBundle(bundle: Bundle): JudgingScheduleDrarolioListOrderingFragmentArgs {
                    // Setting the class loader before any read lets the Bundle unparcel its
                    // contents with this class's loader rather than a default one.
                    bundle.classLoader = JudgingScheduleDrarolioListOrderingFragmentArgs::class.java.classLoader
                    // Declared as nullable because getString may return null for a present key;
                    // the null check below narrows it to String for the constructor call.
                    val __tournamentId : String?
											if (bundle.containsKey("tournamentId")) {
											__tournamentId = bundle.getString("tournamentId")
											// A key that exists but maps to null is rejected just
											// like an absent key, because the constructor
											// parameter is non-null.
											if (__tournamentId == null) {
												throw IllegalArgumentException("Argument \"tournamentId\" is marked as non-null but was passed a null value.")
												}
											}
										else {
											throw IllegalArgumentException("Required argument \"tournamentId\" " + "is missing and does not have an android:defaultValue") 
											}

																						                    val __scheduleTurnusId : String?
											if (bundle.containsKey("scheduleTurnusId")) {
											__scheduleTurnusId = bundle.getString("scheduleTurnusId")
											if (__scheduleTurnusId == null) {
												throw IllegalArgumentException("Argument \"scheduleTurnusId\" is marked as non-null but was passed a null value.")
												}
											}
										else {
											throw IllegalArgumentException("Required argument \"scheduleTurnusId\" " + "is missing and does not have an android:defaultValue") 
											}

																						                    val __scheduleApparatusId : String?
											if (bundle.containsKey("scheduleApparatusId")) {
											__scheduleApparatusId = bundle.getString("scheduleApparatusId")
											if (__scheduleApparatusId == null) {
												throw IllegalArgumentException("Argument \"scheduleApparatusId\" is marked as non-null but was passed a null value.")
												}
											}
										else {
											throw IllegalArgumentException("Required argument \"scheduleApparatusId\" " + "is missing and does not have an android:defaultValue") 
											}

																						                    // Unlike the strings, the Int needs only the
																						                    // containsKey check, since getInt returns a
																						                    // primitive and cannot yield null.
																						                    val __rotationIndex : Int
											if (bundle.containsKey("rotationIndex")) {
											__rotationIndex = bundle.getInt("rotationIndex")
											}
										else {
											throw IllegalArgumentException("Required argument \"rotationIndex\" " + "is missing and does not have an android:defaultValue") 
											}

																						
                    // This is reached only when all four checks have passed, so every value here
                    // is non-null.
                    return JudgingScheduleDrarolioListOrderingFragmentArgs(__tournamentId, __scheduleTurnusId, __scheduleApparatusId, __rotationIndex)
                }
            }
            
            /**
             * Each key string must match the one read in fromBundle; renaming one side alone would
             * make fromBundle throw for the missing key.
             */
            fun toBundle(): Bundle {
                val bundle = Bundle()
                bundle.putString("tournamentId", this.tournamentId)
																																																																								            bundle.putString("scheduleTurnusId", this.scheduleTurnusId)
																																																																								            bundle.putString("scheduleApparatusId", this.scheduleApparatusId)
																																																																								            bundle.putInt("rotationIndex", this.rotationIndex)
																																																																																															                return bundle
            }
        }
