/*
 * Binds fields of a plain object to views by reflection. put copies field values into views, and
 * pack reads views back into fields, converting the text to each field's type. Views are found by
 * calling the context view's findViewById reflectively. Fields are looked up by name through the
 * class hierarchy, private ones included. addPropery records view id, field name and validator in
 * three parallel lists that putAll, packAll and validate walk by index, so pairs must be
 * registered before those calls.
 */
package ro.alvatra.androidlib.base;

import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.utils.InputValidator;
import ro.alvatra.androidlib.views.EEditText;

public class FormDtoBuilder {

    /**
     * Any View; its findViewById method is resolved once in init and reused for every lookup.
     */
    private View context;
    private Object object;

    private Method finderMethod;
    /**
     * viewIds, validators and objectProps always grow and clear together, so index i in each list
     * describes the same pair.
     */
    private List<Integer> viewIds;
    private List<InputValidator> validators;
    private List<String> objectProps;
    private View.OnFocusChangeListener focusChangeListener;
    private TextWatcher textWatcher;

    public FormDtoBuilder(View context, Object object) {
        this.context = context;
        this.object = object;

        try {
            init();
        } catch (NoSuchMethodException e) {
            // The checked reflection exception is rethrown unchecked, naming the context class.
            throw new NullPointerException("Context object does not contain findViewById: " + context.getClass().getName());
        }
    }

    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    public void setTextWatcher (TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public TextWatcher getTextWatcher () {
        return textWatcher;
    }

    private void init() throws NoSuchMethodException {
        finderMethod = context.getClass().getMethod("findViewById", new Class[]{Integer.TYPE});
        viewIds = new LinkedList<Integer>();
        objectProps = new LinkedList<String>();
        validators = new LinkedList<InputValidator>();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /* remove all view id / object property pairs*/
    public void clearProperties() {
        viewIds.clear();
        objectProps.clear();
        validators.clear();
    }

    /* pair view id with object property*/
    public void addPropery(int viewId, String objectProp) {
        // Null is stored as the validator so the three lists keep equal length.
        addPropery(viewId, objectProp, null);
    }

    /* pair view id with object property*/
    public void addPropery(int viewId, String objectProp, InputValidator validator) {
        viewIds.add(viewId);
        objectProps.add(objectProp);
        validators.add(validator);
    }

    public void putAll() {
        for (int i = 0 ; i < viewIds.size() ; i ++) {
            // Validators are passed only in this direction; packAll ignores them.
            put(viewIds.get(i), objectProps.get(i), validators.get(i));
        }
    }

    public void packAll() {
        for (int i = 0 ; i < viewIds.size() ; i ++) {
            pack(viewIds.get(i), objectProps.get(i));
        }
    }

    /*
     * putting value from object DTO to UI components
     * */
    public void put(int viewId, String objectProp) {
        put(viewId, objectProp, null, false, null);
    }

    /*
     * putting value from object DTO to UI components
     * */
    public void put(int viewId, String objectProp, InputValidator validator) {
        put(viewId, objectProp, null, false, validator);
    }

    /*
     * putting value from object DTO to UI components
     * */
    public void put(int viewId, String objectProp, String appendPrependVal, boolean prepend, InputValidator validator) {
        try {
            Object propVal = extractObjectValue(objectProp);
            // A null field shows as empty text rather than "null"; a CheckBox then parses it as
            // unchecked.
            if (propVal == null) {
                propVal = "";
            }
            if (appendPrependVal != null) {
                // Example: field value 12 with " kg" gives "12 kg", or " kg12" when prepend is
                // true; a List value here becomes its toString, not comma text.
                String finalVal = prepend ? appendPrependVal + propVal : propVal + appendPrependVal;
                putViewValue(viewId, finalVal, validator);
            } else {
                putViewValue(viewId, propVal, validator);
            }
        } catch (Exception ex) {
            // Every failure, including a missing field, is printed and swallowed, so putAll
            // continues with the remaining pairs.
            ex.printStackTrace();
        }
    }

    /*
     * extract value from object DTO
     * */
    private Object extractObjectValue(String objectProp) throws IllegalArgumentException, IllegalAccessException {
        Field projectInstanceNameField = getFieldIfExists(object.getClass(), objectProp);
        if (projectInstanceNameField == null) {
            throw new NullPointerException("Null field for: " + object.getClass() + "." + objectProp);
        }
        // Needed so private fields can be read.
        projectInstanceNameField.setAccessible(true);
        Object propVal = projectInstanceNameField.get(object);
        return propVal;
    }

    /*
     * get field of a class by its name
     * */
    private Field getFieldIfExists(Class cls, String fieldName) {
        Field valuePropField = null;
        try {
            // getDeclaredField sees only fields declared by this exact class, so parents are
            // searched recursively up to Object, logging each miss on the way.
            valuePropField = cls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Log.i(FormDtoBuilder.class.getSimpleName(), "No field for: " + cls.getName());
        }
        if (valuePropField != null) {
            return valuePropField;
        } else if (cls.equals(Object.class)) {
            return null;
        }
        //not found, try super class
        return getFieldIfExists(cls.getSuperclass(), fieldName);
    }

    /*
     * place given object value into UI component
     * */
    private void putViewValue(int viewId, Object propVal, InputValidator validator) {
        View comp = null;
        try {
            // A failed reflective call is only printed and leaves comp null.
            comp = (View) finderMethod.invoke(context, viewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lists become comma text; other values use toString, e.g. Integer 5 gives "5" and Boolean
        // true gives "true", which the CheckBox branch parses back.
        if (propVal instanceof List) {
            putListCommaValue(comp, (List) propVal, validator);
        } else if (propVal instanceof String) {
            putStringValue(comp, (String) propVal, validator);
        } else {
            putStringValue(comp, propVal.toString(), validator);
        }
        if (comp instanceof EditText) {
            // The listener is set even when null, which removes one set earlier.
            comp.setOnFocusChangeListener(focusChangeListener);
        }
    }

    //validates all registered EEditText elements
    public boolean validate() {
        // Only EEditText views are checked, stopping at the first invalid one; views that cannot
        // be looked up are printed and count as valid.
        for (Integer viewId : viewIds) {
            try {
                View comp = (View) finderMethod.invoke(context, viewId);
                if (comp instanceof EEditText) {
                    EEditText eet = (EEditText) comp;
                    if (!eet.validate()) {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /*
      * places comma separate list of String values into view
      * */
    private void putListCommaValue(View comp, List propVal, InputValidator validator) {
        if (comp instanceof EEditText) {
            EEditText eet = (EEditText) comp;
            // Utils.createListFromString in setValueOfCommaList reverses this when the view is
            // packed into a List field.
            String listStr = Utils.createCommaString(propVal);
            eet.setText(listStr);
            eet.setValidator(validator);
        } else if (comp instanceof EditText) {
            ((EditText) comp).setText(Utils.createCommaString(propVal));
        } else if (comp instanceof TextView) {
            ((TextView) comp).setText(Utils.createCommaString(propVal));
        } else {
            throw new RuntimeException("View is not a registered type: " + comp.getClass().getName());
        }
    }

    /*
     * place String value into UI component
     * */
    private void putStringValue(View comp, String propVal, InputValidator validator) {
        if (comp instanceof ImageView) {
            // Blank values clear the image (resource 0); the raw value is kept as the tag so
            // extractViewValue can return it later.
            if (propVal != null && propVal.trim().length() > 0) {
                EImageUtils.loadImage(context.getContext(), (ImageView) comp, propVal);
            } else {
                ((ImageView) comp).setImageResource(0);
            }
            ((ImageView) comp).setTag(propVal);
        } else if (comp instanceof CheckBox) {
            boolean chk = false;
            try {
                // parseBoolean is true only for "true" in any case; every other text, including
                // "", gives false.
                chk = Boolean.parseBoolean(propVal + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ((CheckBox) comp).setChecked(chk);
        } else if (comp instanceof EEditText) {
            // CheckBox and EditText both extend TextView, so their branches must come before the
            // plain TextView one.
            EEditText eet = (EEditText) comp;
            eet.setText(propVal);
            eet.setValidator(validator);
        } else if (comp instanceof EditText) {
            ((EditText) comp).setText(propVal);
        } else if (comp instanceof TextView) {
            ((TextView) comp).setText(propVal);
        } else if (comp instanceof Spinner) {
            Spinner spin = (Spinner) comp;
            // The spinner's adapter must be an ArrayAdapter of strings; a value it does not
            // contain (position -1) leaves the selection unchanged.
            ArrayAdapter<String> adap = (ArrayAdapter<String>) spin.getAdapter();
            int pos = adap.getPosition(propVal);
            if (pos >= 0) {
                spin.setSelection(pos);
            }
        } else {
            throw new RuntimeException("View is not a registered type: " + comp.getClass().getName());
        }
    }

    protected void pack(int viewId, String objectProp) {
        // Reverse of put: the view's raw value is read, then converted to the field's type.
        Object propVal = extractViewValue(objectProp, viewId);
        putObjectValue(objectProp, propVal);
    }

    /*
     * places value into object dto property
     * */
    private void putObjectValue(String objectProp, Object propVal) {
        Field field = getFieldIfExists(object.getClass(), objectProp);
        if (field == null) {
            throw new NullPointerException("Null field for: " + object.getClass() + "." + objectProp);
        }
        field.setAccessible(true);
        try {
            // isAssignableFrom matches fields typed List or any supertype such as Collection or
            // Object; a String headed for such a field is split on commas.
            if (field.getType().isAssignableFrom(List.class) && propVal instanceof String) { //list persisted as comma string
                setValueOfCommaList(object, (String) propVal, field);
            } else {
                field.set(object, normalize(propVal, field));
            }
        } catch (Exception ex) { //class cast, illegal access, illegal argument
            ex.printStackTrace();
            // The failure is printed, then rethrown with the value and field name.
            throw new RuntimeException("Error setting field for: " + propVal + " at " + objectProp);
        }
    }

    /*
      * converts comma separated String to List<String>
      */
    private void setValueOfCommaList(Object obj, String propVal, Field field) throws IllegalAccessException {
        List list = Utils.createListFromString(",", propVal, true);
        field.set(obj, list);
    }

    /*
     * put normalized value according to field
     * */
    private Object normalize(Object propertyObject, Field field) {
        // String, number and boolean fields are converted, after trimming. Example: " 3.5 "
        // becomes 3.5 for a double field and 3.5f for a float field. Other types are passed
        // through unchanged.
        if (propertyObject == null) {
            // Object fields accept null, so an empty Integer or String field becomes null rather
            // than 0 or "".
            if (!field.getType().isPrimitive()) {
                return null;
            }
            // A number field without a value gets 0, as text that does not parse does.
            propertyObject = "";
        }
        // Each branch matches both the primitive and the boxed type; any other field type gets the
        // view value unchanged, and field.set reports a mismatch.
        if (field.getType().equals(String.class)) {
            propertyObject = propertyObject.toString().trim();
        } else if (field.getType().equals(double.class) || field.getType().equals(Double.class)) {
            propertyObject = ParserUtils.toDouble(propertyObject.toString().trim());
        } else if (field.getType().equals(float.class) || field.getType().equals(Float.class)) {
            // Floats are parsed as double and then narrowed, e.g. "2.5" gives 2.5f.
            propertyObject = (float) ParserUtils.toDouble(propertyObject.toString().trim());
        } else if (field.getType().equals(int.class) || field.getType().equals(Integer.class)) {
            propertyObject = ParserUtils.toInt(propertyObject.toString().trim());
        } else if (field.getType().equals(long.class) || field.getType().equals(Long.class)) {
            // Long parsing falls back to 0 explicitly when the text is not a number.
            propertyObject = ParserUtils.toLong(propertyObject.toString().trim(), 0);
        } else if (field.getType().equals(boolean.class) || field.getType().equals(Boolean.class)) {
            propertyObject = ParserUtils.toBoolean(propertyObject.toString().trim());
        }
        return propertyObject;
    }

    /*
      * return the contents of object level property (from ui component)
      * */
    private Object extractViewValue(String objectProp, int viewId) {
        View comp = null;
        try {
            comp = (View) finderMethod.invoke(context, viewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Object ret = null;
        if (comp instanceof ImageView) {
            // An image view yields the tag that putStringValue stored, i.e. the last value put
            // into it.
            return ((ImageView) comp).getTag();
        } else if (comp instanceof CheckBox) {
            // CheckBox is tested before TextView because it is a TextView subclass; its Boolean is
            // later normalized via toString.
            ret = ((CheckBox) comp).isChecked();
        } else if (comp instanceof TextView) {
            ret = ((TextView) comp).getText().toString();
        } else if (comp instanceof EditText) {
            ret = ((EditText) comp).getText().toString();
        } else if (comp instanceof Spinner) {
            // The selected adapter item is returned as is; normalize converts it only for String,
            // number or boolean fields.
            ret = ((Spinner) comp).getSelectedItem();
        } else {
            throw new RuntimeException("View is not a registered type: " + objectProp + " / " + (comp != null ? comp.getClass().getName() : null));
        }
        return ret;
    }

}
