/*
 * Checks that KGraphRegionFeatureConfiguration.ALL holds eight entries, each the very object in
 * the matching REGION0 to REGION7 field, and which axes regions 0, 6 and 7 show.
 */
package edu.umich.sph.epidkardia.kgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KGraphRegionFeatureConfigurationTest {
	@Test
	public void tellsWhichAxesARegionShowsByItsOrder() throws Exception {
		assertEquals(8, KGraphRegionFeatureConfiguration.ALL.length);
		for (int i = 0; i < 8; i++) {
			// Each field is found by name through reflection, so renaming a REGIONn field fails
			// here.
			assertSame(KGraphRegionFeatureConfiguration.class.getField("REGION" + i).get(null),
			           KGraphRegionFeatureConfiguration.ALL[i]);
		}
		// Region 0 shows both axes, region 6 only X and region 7 only Y.
		assertTrue(KGraphRegionFeatureConfiguration.ALL[0].XAxis && KGraphRegionFeatureConfiguration.ALL[0].YAxis);
		assertTrue(KGraphRegionFeatureConfiguration.ALL[6].XAxis && !KGraphRegionFeatureConfiguration.ALL[6].YAxis);
		assertTrue(!KGraphRegionFeatureConfiguration.ALL[7].XAxis && KGraphRegionFeatureConfiguration.ALL[7].YAxis);
	}
}
