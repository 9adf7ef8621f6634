/*
 * Checks how KGraphRegionConfiguration reads a RegionConfig element, fills an object it is given,
 * rejects bad values, writes its settings back and copies another region. Each test turns an XML
 * string into a DOM through the parse helper, then inspects the public fields of the configuration
 * it gets back. FULL sets every kind of child once, so three tests share it: the field-by-field
 * check, the write-and-read-back check and the copy check.
 */
package edu.umich.sph.epidkardia.kgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

public class KGraphRegionConfigurationTest {
	/**
	 * The Title uses &amp; and &lt;, which the XML parser decodes, so the expected title is "Blood
	 * pressure & age <50". Column values are written in lower case so that the upper-casing of
	 * column names shows.
	 */
	private static final String FULL = "<RegionConfig>\n"
		+ "<Disabled/><Title>Blood pressure &amp; age &lt;50</Title>"
		+ "<XAxisColumn>age</XAxisColumn><XAxisLabel>Age</XAxisLabel><XAxisLabelEdit/><XAxisPredictor>LINEAR</XAxisPredictor>"
		+ "<YAxisColumn>sbp</YAxisColumn><YAxisLabel>SBP</YAxisLabel><YAxisLabelEdit/><YAxisPredictor>CUBIC</YAxisPredictor>"
		+ "<DataColumn>p1</DataColumn><DataColumn>p2</DataColumn>"
		+ "<DataColumnRelationship>Maximum</DataColumnRelationship>"
		+ "<CrossValidationDisabled/><CrossValidationColumn>fold</CrossValidationColumn>"
		+ "<CrossValidationOperation>lt</CrossValidationOperation><CrossValidationValue>0.1</CrossValidationValue>"
		+ "<SignificantColor red='255' green='0' blue='10'/><SignificantOperation>LESS_THAN</SignificantOperation>"
		+ "<SignificantValue>0.05</SignificantValue><SignificantLegendLabel>p below 0.05</SignificantLegendLabel>"
		+ "<VerySignificantColor red='0' green='128' blue='0'/>"
		+ "<VerySignificantOperation>LESS_THAN_OR_EQUAL</VerySignificantOperation>"
		+ "<VerySignificantValue>0.001</VerySignificantValue><VerySignificantLegendLabel>strong</VerySignificantLegendLabel>"
		+ "</RegionConfig>";

	/**
	 * Encodes xml as UTF-8 and hands the root element to parseConfiguration; config is the object
	 * to fill, and with null the tests expect a new configuration back.
	 */
	private static KGraphRegionConfiguration parse(String xml, KGraphRegionConfiguration config) throws Exception {
		return KGraphRegionConfiguration.parseConfiguration(DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement(), config);
	}

	@Test
	public void readsEachKindOfChild() throws Exception {
		KGraphRegionConfiguration config = parse(FULL, null);
		// The empty elements Disabled and CrossValidationDisabled act as flags by their presence:
		// enabled turns false and crossValidationDisabled turns true.
		assertFalse(config.enabled);
		assertEquals("Blood pressure & age <50", config.title);
		// Column names come back upper-cased ("age" becomes "AGE"), while labels such as "Age"
		// keep their case.
		assertEquals("AGE", config.XAxisColumn);
		assertEquals("Age", config.XAxisLabel);
		assertSame(KGraphPredictorType.LINEAR, config.XAxisPredictor);
		assertEquals("SBP", config.YAxisColumn);
		assertEquals("SBP", config.YAxisLabel);
		assertSame(KGraphPredictorType.CUBIC, config.YAxisPredictor);
		assertEquals(Arrays.asList("P1", "P2"), config.dataColumns);
		assertSame(KGraphDataColumnsRelationship.MAXIMUM, config.dataColumnRelationship);
		assertTrue(config.crossValidationDisabled);
		assertEquals("FOLD", config.crossValidationColumn);
		// The cross-validation operation and value have no fields of their own, so their raw text
		// is kept in oldOptions under the element name.
		assertEquals("lt", config.oldOptions.get("CrossValidationOperation"));
		assertEquals("0.1", config.oldOptions.get("CrossValidationValue"));
		assertEquals(new Color(255, 0, 10), config.significantColor);
		assertSame(KGraphDataConstraintOperation.LESS_THAN, config.significantOperation);
		assertEquals(0.05, config.significantValue, 0);
		assertEquals("p below 0.05", config.significantLegendLabel);
		assertEquals(new Color(0, 128, 0), config.verySignificantColor);
		assertSame(KGraphDataConstraintOperation.LESS_THAN_OR_EQUAL, config.verySignificantOperation);
		assertEquals(0.001, config.verySignificantValue, 0);
		assertEquals("strong", config.verySignificantLegendLabel);
	}

	@Test
	public void readsIntoAGivenConfig() throws Exception {
		KGraphRegionConfiguration given = new KGraphRegionConfiguration();
		given.title = "old";
		given.dataColumns.add("P0");
		given.dataColumnRelationship = KGraphDataColumnsRelationship.MAXIMUM;
		// The given object already holds "P0", so the parsed "p1" is expected after it, while the
		// new Title replaces "old".
		KGraphRegionConfiguration config = parse("<RegionConfig><Title>new</Title><DataColumn>p1</DataColumn>"
			+ "<DataColumnRelationship>minimum</DataColumnRelationship></RegionConfig>", given);
		assertSame(given, config);
		assertEquals("new", config.title);
		assertEquals(Arrays.asList("P0", "P1"), config.dataColumns);
		// The relationship text is case-sensitive: "minimum" leaves it as it was.
		assertSame(KGraphDataColumnsRelationship.MAXIMUM, config.dataColumnRelationship);
	}

	@Test
	public void unknownPredictorOrOperationTextGivesNull() throws Exception {
		// "null" is the text written for an unset value, and "linear" and "less" differ from the
		// constant names; each leaves its field null without failing the parse.
		KGraphRegionConfiguration config = parse("<RegionConfig><XAxisPredictor>null</XAxisPredictor>"
			+ "<YAxisPredictor>linear</YAxisPredictor><SignificantOperation>less</SignificantOperation>"
			+ "<VerySignificantOperation>null</VerySignificantOperation></RegionConfig>", null);
		assertNull(config.XAxisPredictor);
		assertNull(config.YAxisPredictor);
		assertNull(config.significantOperation);
		assertNull(config.verySignificantOperation);
	}

	@Test
	public void aBadValueGivesNull() throws Exception {
		// A single bad value makes the whole parse return null: 256 is outside Color's 0 to 255
		// range, the second colour has no blue attribute, and "5%" is not a number.
		assertNull(parse("<RegionConfig><SignificantColor red='256' green='0' blue='0'/></RegionConfig>", null));
		assertNull(parse("<RegionConfig><VerySignificantColor red='0' green='0'/></RegionConfig>", null));
		assertNull(parse("<RegionConfig><SignificantValue>5%</SignificantValue></RegionConfig>", null));
	}

	@Test
	public void writtenXmlReadsBackToTheSameSettings() throws Exception {
		// Every field that getConfigXML writes is set by FULL, so a value lost on the way shows here.
		String xml = parse(FULL, null).getConfigXML();
		// The second writing is compared with the first rather than with FULL, since FULL's layout
		// need not match what getConfigXML writes.
		KGraphRegionConfiguration read = parse(xml, null);
		assertTrue(read.XAxisLabelEdit && read.YAxisLabelEdit);
		assertEquals(xml, read.getConfigXML());
	}

	@Test
	public void copiesFromAnotherRegion() throws Exception {
		KGraphRegionConfiguration base = parse(FULL, null);
		// With true, base's data columns are copied too, and the Color and predictor instances are
		// shared; oldOptions starts empty although base's holds the cross-validation entries.
		KGraphRegionConfiguration detailed = new KGraphRegionConfiguration(base, true);
		assertEquals(base.title, detailed.title);
		assertSame(base.XAxisPredictor, detailed.XAxisPredictor);
		assertSame(base.significantColor, detailed.significantColor);
		assertEquals(base.verySignificantValue, detailed.verySignificantValue, 0);
		assertEquals(Arrays.asList("P1", "P2"), detailed.dataColumns);
		assertTrue(detailed.oldOptions.isEmpty());

		// With false the data columns are left out, though the title is still copied.
		KGraphRegionConfiguration plain = new KGraphRegionConfiguration(base, false);
		assertEquals(base.title, plain.title);
		assertTrue(plain.dataColumns.isEmpty());
		assertTrue(plain.oldOptions.isEmpty());

		// A null base gives the defaults: enabled, no title and no data columns.
		KGraphRegionConfiguration defaults = new KGraphRegionConfiguration(null, true);
		assertTrue(defaults.enabled);
		assertNull(defaults.title);
		assertTrue(defaults.dataColumns.isEmpty());
	}
}
