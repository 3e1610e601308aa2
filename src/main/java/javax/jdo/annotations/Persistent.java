package javax.jdo.annotations;

public @interface Persistent
{
}
