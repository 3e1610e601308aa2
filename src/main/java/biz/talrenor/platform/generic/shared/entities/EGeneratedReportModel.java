/*
 * Declares an entity type that adds no fields or methods to EObjectModel.
 */
package biz.talrenor.platform.generic.shared.entities;

public class EGeneratedReportModel extends EObjectModel{

}
