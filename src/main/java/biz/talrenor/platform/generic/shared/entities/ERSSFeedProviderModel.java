/*
 * Turns semicolon-separated text lines into news-feed provider models and attaches per-provider
 * read counts. toRSSFeedProvider maps one line's fields by position onto this class and onto the
 * inherited key, image link and creation time. toRSSFeedList runs it over every non-empty line.
 * When a map is given, it looks up each provider's hit count under the key built by
 * generateProviderKey.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * News Giver information model
 * 
 */
@FatTableEntityName(name = "NewsFeed")
public class ERSSFeedProviderModel extends EObjectModel {

    private String name; // news giver name
    private String description; // news giver description
    private String category; // news category provided by this news giver
    private String source; // news giver server source
    private String sourceLink; // news giver source link
    /**
     * This is not part of the text line. Only toRSSFeedList fills it, from the read-hits map, and
     * it stays 0 when no map is passed.
     */
    private long readHits; // how many times news were read

    public long getReadHits() {
        return readHits;
    }

    public void setReadHits(long readHits) {
        this.readHits = readHits;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public ERSSFeedProviderModel() {
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Parse input string provider
     * 
     * @param inputString
     * @return
     */
    public static ERSSFeedProviderModel toRSSFeedProvider(String inputString) {
        if (inputString == null) {
            return null;
        }
        // The fields by position are key, source, name, category, description, image link, source
        // link, then an optional creation time in epoch milliseconds. String.split drops trailing
        // empty fields. So a line needs a non-empty seventh field, or an eighth field after it;
        // otherwise reading index 6 throws ArrayIndexOutOfBoundsException.
        String[] inputData = inputString.split(";");
        ERSSFeedProviderModel rssFeedProviderModel = new ERSSFeedProviderModel();
        rssFeedProviderModel.setKey(inputData[0]);
        rssFeedProviderModel.setSource(inputData[1]);
        rssFeedProviderModel.setName(inputData[2]);
        rssFeedProviderModel.setCategory(inputData[3]);
        rssFeedProviderModel.setDescription(inputData[4]);
        rssFeedProviderModel.setImageLink(inputData[5]);
        rssFeedProviderModel.setSourceLink(inputData[6]);
        // creation time
        if (inputData.length > 7) {
            // Without an eighth field the creation time is left untouched. When the field is
            // present, 0L is passed to ParserUtils.toLong as the fallback value.
            long date = ParserUtils.toLong(inputData[7], 0L);
            rssFeedProviderModel.setCreationTime(new Date(date));
        }

        return rssFeedProviderModel;
    }

    /**
     * Parse a list of text lines to list of news providers
     * 
     * @param stringList
     *            text database of rss providers as lines
     * @param readHits
     *            news read hits
     * @return
     */
    public static List<ERSSFeedProviderModel> toRSSFeedList(
            List<String> stringList, Map<String, Long> readHits) {
        List<ERSSFeedProviderModel> resultList = new LinkedList<ERSSFeedProviderModel>();
        for (String str : stringList) {
            // Lines that Utils.isEmpty reports as empty are skipped, so blank lines in the text
            // database produce no entry.
            if (Utils.isEmpty(str)) {
                continue;
            }
            ERSSFeedProviderModel model = toRSSFeedProvider(str);
            if (readHits != null) {
                Long readHit = readHits.get(model.generateProviderKey());
                // A provider absent from the map gets 0 instead of a null. The map key must match
                // generateProviderKey exactly: name "Daily" and source "web" look up
                // "Daily-web-Service".
                if (readHit == null) {
                    readHit = 0L;
                }
                model.setReadHits(readHit);
            }
            resultList.add(model);
        }
        return resultList;
    }

    public String generateProviderKey() {
        return getName() + "-" + getSource() + "-Service";
    }

    @Override
    public String toString() {
        return "ERSSFeedProviderModel [name=" + name + ", description="
                + description + ", category=" + category + ", source=" + source
                + ", sourceLink=" + sourceLink + "]\n";
    }

}
