import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

import edu.umich.sph.epidkardia.kgraph.KGraphRegionConfiguration;
import edu.umich.sph.epidkardia.kgraph.KGraphRegionFeatureConfiguration;

/**
 * Reads each RegionConfig element of the XML file given as the one argument, in document order,
 * and prints its title, the axes that its region shows, and its settings written back as XML.
 */
public class RegionConfigExample {
	public static void main(String[] args) throws Exception {
		NodeList regions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File(args[0])).getDocumentElement().getElementsByTagName("RegionConfig");
		for (int i = 0; i < regions.getLength(); i++) {
			KGraphRegionConfiguration config = KGraphRegionConfiguration.parseConfiguration(regions.item(i), null);
			if (config == null) {
				System.out.println("Region " + i + " could not be read.");
				continue;
			}
			config.regionOrder = i;
			KGraphRegionFeatureConfiguration features = KGraphRegionFeatureConfiguration.ALL[config.regionOrder];
			System.out.println("Region " + i + ": " + config.title + " (X axis: " + features.XAxis
				+ ", Y axis: " + features.YAxis + ")");
			System.out.print(config.getConfigXML());
		}
	}
}
