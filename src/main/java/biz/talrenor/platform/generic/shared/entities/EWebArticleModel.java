package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

/**
 * An article of a web site.
 */
@FatTableEntityName(name = "WebArticle")
public class EWebArticleModel extends EObjectModel {
}
