/*
 * Lists the keys for the tasks data source, covering task views and ticket views. Each key is
 * built as the id, then "<>", then a method name. The prefix is spelled "TasksDatasource" with a
 * lowercase s in source, and text meant to equal these keys must use that exact spelling.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class TasksDatasourceConstants {
    
    public static final String TASKMANAGER_DATASOURCE_ID  
    = "TasksDatasource";
    
    /**
     * For example, the id "TasksDatasource" plus "<>" plus "getTasks" gives this key, even though
     * the constant is named ALL.
     */
    public static final String TASKMANAGER_ALL 
    = "TasksDatasource<>getTasks";
    
    public static final String TASKMANAGER_STARRED 
    = "TasksDatasource<>getStarred";
    
    public static final String TASKMANAGER_ASSIGNED 
    = "TasksDatasource<>getAssigned";
    
    public static final String TASKMANAGER_SUPERVISED 
    = "TasksDatasource<>getSupervised";
    
    public static final String TASKMANAGER_FREE 
    = "TasksDatasource<>getFree";
    
    public static final String TASKMANAGER_FINISHED  
    = "TasksDatasource<>getFinished";
    
    public static final String TASKMANAGER_UNFINISHED 
    = "TasksDatasource<>getUnfinished";
    
    public static final String TASKMANAGER_BY_PRIORITY 
    = "TasksDatasource<>getByPriority";
    
    public static final String TASKMANAGER_PROJECTS 
    = "TasksDatasource<>getProjects";
    
    /**
     * The ticket keys use the same TasksDatasource prefix as the task keys and differ from them
     * only in the method part, such as getDomainTickets.
     */
    public static final String TICKETS_DOMAIN 
    = "TasksDatasource<>getDomainTickets"; 
    
    public static final String TICKETS_IN_PROGRESS 
    = "TasksDatasource<>getInProgressTickets";
    
    public static final String TICKETS_FINISHED 
    = "TasksDatasource<>getFinishedTickets";
    
    public static final String TICKETS_POSTPONED 
    = "TasksDatasource<>getPostponedTickets";
    
    public static final String TICKETS_UNFINISHED 
    = "TasksDatasource<>getUnfinishedTickets";  
    
    public static final String TICKETS_BY_PRIORITY  
    = "TasksDatasource<>getTicketsByPriority";
}
