/*
 * Wraps a ValueSet of named string fields for one patient and keeps a parsed ProblemAreaState
 * beside each field that the constructor finds among the problem areas of the listed problem
 * domains. Reads and writes go through this object. Area states are written back into the value
 * set before values are read, and writing a value re-parses it into the state. The setters for
 * domains, entries, existence and requests first ask the matching allow method and change nothing
 * when it refuses. A domain's state combines a code string kept in one field with the existing
 * flags of the domain's areas.
 */
package velrilix.patient;

import java.util.Iterator;
import java.util.Vector;

import velrilix.database.NameSet;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;

public class Patient
	implements ValueSet {
	/**
	 * Name of the field that holds the concatenated codes of the domains switched on explicitly;
	 * it is read and written through the underlying value set.
	 */
	private static String FIELD_DOMAINCODES = "problembereiche";
	/**
	 * Indexed like the name set. An entry is non-null only for fields that belong to a problem
	 * area, so null marks a plain value field.
	 */
	private ProblemAreaState[] myAreas;
	private NameSet myNames;
	private ValueSet myValues;
	
	public Patient(NameSet names) {
		this(names.createStringSet());
	}
		
	/**
	 * For every area of every listed domain, looks up the area's field index and parses the stored
	 * value into a state. The array length comes from the name set, and every other index stays
	 * null.
	 */
	public Patient(ValueSet values) {
		Iterator iter;
		int index;
		ProblemArea area;
		
		myValues = values;
		myNames = myValues.getNameSet();
		myAreas = new ProblemAreaState[myNames.getNameNumber()];
		
		for (iter = ProblemDomainList.getProblemDomains().iterator();iter.hasNext(); ) {
			Iterator inIter = ((ProblemDomain) iter.next()).getProblemAreas().iterator();
			while ( inIter.hasNext() ){
			  area = (ProblemArea) inIter.next();	
			  index = myNames.getIndex(area.getFieldName());
			  myAreas[index] = new ProblemAreaState(myValues.getValue(index));
			}
		}
	}
	
	public boolean allowSetDomainState(String name, int user, boolean state) {
		return allowSetDomainState(ProblemDomainList.getProblemDomainByName(name), user, state);
	}

	/**
	 * A null domain is refused, and a domain already in the wanted state is allowed. Switching on
	 * needs every area to accept existing, and every time-0 area must already be requested or
	 * requestable by this user. Switching off is refused as soon as one area is entered.
	 */
	public boolean allowSetDomainState(ProblemDomain domain, int user, boolean state) {
		Iterator iter;
		ProblemArea area;
		ProblemAreaState areaState;
		boolean result = true;

		if (domain != null) {
			if (getDomainState(domain) == state) {
				result = true;
			}
			else {
				if (state) {
					for (iter = domain.getProblemAreas().iterator();iter.hasNext();) {
						area = (ProblemArea) iter.next();
						areaState = getState(area);
						if (!allowSetExisting(area, true)) {
							result = false;
							break;
						}
						if (area.getTime() == 0) {
							// allowSetRequested grants a request only to an existing area, so the
							// flag is set to true for the check and restored right after, which
							// leaves the state unchanged.
							boolean saveState = areaState.isExisting();
							areaState.setExisting(true);
							result
								= areaState.isRequested()
									|| allowSetRequested(area, user, true);
							areaState.setExisting(saveState);
							if (!result)
								break;
						}
					}
				}
				else {
					for (iter = domain.getProblemAreas().iterator();iter.hasNext();) {
						area = (ProblemArea) iter.next();
						areaState = getState(area);
						if (areaState.isEntered()) {
							result = false;
							break;
						}
					}
				}
			}
		}
		else
			result = false;
		return result;
	}
		
	/**
	 * Only checks that the field has an area state; the entered flag itself is not examined.
	 */
	public boolean allowSetEntered(String fieldName, boolean entered) {
		return getState(fieldName) != null;
	}
		
	public boolean allowSetExisting(ProblemArea area, boolean state) {
		return (area != null) ? allowSetExisting(area.getFieldName(), state) : false;
	}

	public boolean allowSetExisting(String fieldName, boolean state) {
		return getState(fieldName) != null;
	}

	private boolean allowSetExistingByTime(String name, int time, boolean state) {
		return allowSetExistingByTime(ProblemDomainList.getProblemDomainByName(name), time, state);
	}

	/**
	 * Switching existing on at time t needs every earlier area to exist already; switching it off
	 * needs no later area to exist. Example with areas at times 0, 1 and 2: turning on time 2
	 * fails while time 1 does not exist, and turning off time 0 fails while time 1 or 2 exists. A
	 * null domain is refused.
	 */
	private boolean allowSetExistingByTime(ProblemDomain domain, int time, boolean state) {
		Iterator iter;
		ProblemArea area;
		ProblemAreaState areaState;
		boolean result = true;
		
		if (domain != null) {
			for (iter = domain.getProblemAreas().iterator();iter.hasNext();) {
				area = (ProblemArea) iter.next();
				areaState = getState(area);
				if (state) {
					if (area.getTime() < time && !areaState.isExisting()) {
						result = false;
						break;
					}
				}
				else {
					if (area.getTime() > time && areaState.isExisting()) {
						result = false;
						break;
					}
				}
			}
		}
		else
			result = false;
		return result;
	}	

	private boolean allowSetRequested(
		ProblemArea area,
		int user,
		boolean requested) {
		return (area != null) ? allowSetRequested(area.getFieldName(), user, requested) : false;
	}

	/**
	 * A field without a state is refused, and asking for the current value is always allowed.
	 * Requesting requires the area to exist. Withdrawing a request is allowed only to the recorded
	 * user, or to anyone when the recorded number is 0. Example: if user 5 made the request, user
	 * 7 may not clear it but user 5 may.
	 */
	public boolean allowSetRequested(String fieldName, int user, boolean requested) {
	
			ProblemAreaState state = getState(fieldName);
			if (state == null)
				return false;
			else if (state.isRequested() == requested)
				return true;
			else {
				boolean result = true;
				if (requested)
					result = result && state.isExisting();
				if (!requested)
					result
						= result
							&& (state.getUserNumber() == user || state.getUserNumber() == 0);
				return result;
			}
		}
	
	/**
	 * Builds a new Patient over a clone of the written-back values, so the copy parses its area
	 * states from the current ones.
	 */
	public ValueSet getClone() {
		return new Patient(getValues().getClone());
	}

	public boolean getDomainState(String name) {
		return getDomainState(ProblemDomainList.getProblemDomainByName(name));
	}

	/**
	 * A domain counts as on when its code appears in the domain-codes field or when any of its
	 * areas exists.
	 */
	public boolean getDomainState(ProblemDomain domain) {
		return getDomainStateByCode(domain) || getDomainStateByAreas(domain);
	}

	private boolean getDomainStateByAreas(ProblemDomain domain) {
		ProblemArea area;
		ProblemAreaState areaState;
		
		if (domain != null) {
			for (Iterator iter = domain.getProblemAreas().iterator();iter.hasNext();) {
				area = (ProblemArea) iter.next();
				areaState = getState(area);
				if (areaState.isExisting())
					return true;
		}
		return false;
	}
	else {
		return false;
		}
	}	

	private boolean getDomainStateByCode(ProblemDomain domain) {
		String problembereiche = myValues.getValue(FIELD_DOMAINCODES);
		// A plain substring search over the concatenated codes; a missing field counts as off.
		return (problembereiche != null) ? problembereiche.indexOf(domain.getCode()) >= 0 : false; 
	}	

	public NameSet getNameSet() {
		return myNames;
	}
	
	private ProblemAreaState getState(ProblemArea area) {
		return (area != null) ? getState(area.getFieldName()) : null;
	}
	
	public ProblemAreaState getState(String fieldName) {
		int index;
		index = myNames.getIndex(fieldName);
		// Any index outside the state array, such as for a name the set does not resolve, yields
		// null, which callers treat as no problem area.
		return (index >= 0 && index < myAreas.length) ? myAreas[index] : null;
	}
		
	/**
	 * Collects, in the order of the global domain list, every domain that getDomainState reports
	 * as on.
	 */
	public Vector getUsedDomains() {
		Vector result = new Vector();
		for (Iterator iter = ProblemDomainList.getProblemDomains().iterator();iter.hasNext();) {
			ProblemDomain domain = (ProblemDomain) iter.next();
			if (getDomainState(domain))
				result.add(domain);
		}
		return result;
	}
	
	public String getValue(String name) {
		return getValue(myNames.getIndex(name));
	}
	
	public String getValue(int index) {
		if (index >= 0 && index < getValueNumber()) {
			// Writes the area state into the value first, so the returned string reflects changes
			// made through the state setters.
			internalWritebackArea(index);
			return myValues.getValue(index);
		}
		else
			return null;
		}
	
	public int getValueNumber() {
		return myValues.getValueNumber();
	}
	
	/**
	 * Writes back every area state before handing out the value set, so callers see the current
	 * flags.
	 */
	public ValueSet getValues() {
		for (int n = 0; n < myValues.getValueNumber(); n++)
			internalWritebackArea(n);
		return myValues;
	}
	
	private void internalWritebackArea(int index) {
		if (myAreas[index] != null)
			myValues.setValue(index, myAreas[index].parseToString());
	}

	public boolean isEntered(ProblemArea area) {
		return (area != null) ? isEntered(area.getFieldName()) : false;
	}
		
	public boolean isEntered(String fieldName) {
		ProblemAreaState state = getState(fieldName);
		return (state != null) ? state.isEntered() : false;
	}

	public boolean isExisting(ProblemArea area) {
		return (area != null) ? isExisting(area.getFieldName()) : false;
		}
			
	public boolean isExisting(String fieldName) {
		ProblemAreaState state = getState(fieldName);
		return (state != null) ? state.isExisting() : false;
	}
		
	public boolean isPrinted(ProblemArea area) {
		return (area != null) ? isPrinted(area.getFieldName()) : false;
		}
			
	public boolean isPrinted(String fieldName) {
		ProblemAreaState state = getState(fieldName);
		return (state != null) ? state.isPrinted() : false;
	}

	public boolean isRequested(ProblemArea area) {
		return (area != null) ? isRequested(area.getFieldName()) : false;
		}
			
	public boolean isRequested(String fieldName) {
		ProblemAreaState state = getState(fieldName);
		return (state != null) ? state.isRequested() : false;
	}

	public boolean setDomainState(String name, int user, boolean state) {
		// Looks the string up as a domain code, whereas the other string overloads in this class
		// look domains up by name.
		return setDomainState(ProblemDomainList.getProblemDomainByCode(name), user, state);
	}

	public boolean setDomainState(ProblemDomain domain, int user, boolean state) {
		if (!allowSetDomainState(domain, user, state))
			return false;
		else {
			// This runs only on a real change. Every area takes the new existing flag, and time-0
			// areas are requested when switching on, while all areas get a withdrawal when
			// switching off. The result of setRequested is not checked, so a withdrawal that
			// allowSetRequested refuses leaves that request in place.
			if (state != getDomainState(domain)) {
				for (Iterator iter = domain.getProblemAreas().iterator();iter.hasNext();) {
					ProblemArea area = (ProblemArea) iter.next();
					ProblemAreaState areaState = getState(area);
					areaState.setExisting(state);
					setRequested(area, user, (area.getTime() == 0 && state));
		}
			}
			// Keeps the codes string in step: the code is appended when absent, and when switching
			// off, the character at the code's first position is cut out. Example: codes "ABC" and
			// domain code "B" give "AC".
			String problembereiche = myValues.getValue(FIELD_DOMAINCODES);
			if (problembereiche == null)
				problembereiche = "";
			if (state) {
				if (problembereiche.indexOf(domain.getCode()) == -1)
					problembereiche = problembereiche + domain.getCode();
				}
			else {
				int codeIndex = problembereiche.indexOf(domain.getCode());
				if (codeIndex >= 0)
					problembereiche
						= problembereiche.substring(0, codeIndex)
							+ problembereiche.substring(codeIndex + 1, problembereiche.length());
			}
			myValues.setValue(FIELD_DOMAINCODES, problembereiche);
				return true;
			}
	}

	public boolean setEntered(ProblemArea area, boolean entered) {
		return (area != null) ? setEntered(area.getFieldName(), entered) : false;
		}
			
	public boolean setEntered(String fieldName, boolean entered) {
		if (!allowSetEntered(fieldName, entered))
			return false;
		else {
			ProblemArea area = null;
			ProblemAreaState areaState = getState(fieldName);
			areaState.setEntered(entered);
		area = ProblemDomainList.getProblemAreaByFieldName(fieldName);
		
	
		// For an area at time 0, entering it also requests the counterpart field. This happens
		// only if that field has a state and is not yet requested, printed or entered.
		if (area.getTime() == 0) {	
			// the matching dismission field has '2' where the admission field has '1'
			String disimission = area.getFieldName().replace('1', '2');
			ProblemAreaState dismissonState = getState(disimission);
			if (dismissonState != null
				&& !dismissonState.isRequested()
				&& !dismissonState.isPrinted()
				&& !dismissonState.isEntered()) {
					dismissonState.setRequested(true);
		}
		}
		return true;
	}
	}

	public boolean setExistingByTime(String name, int time, boolean state) {
		return setExistingByTime(ProblemDomainList.getProblemDomainByName(name), time, state);
	}
		
	/**
	 * Only areas whose time equals the given time change; the ordering check in
	 * allowSetExistingByTime runs first and blocks the whole call on failure.
	 */
	public boolean setExistingByTime(ProblemDomain domain, int time, boolean state) {
	if (!allowSetExistingByTime(domain, time, state))
		return false;
	else {
			for (Iterator iter = domain.getProblemAreas().iterator();iter.hasNext();) {
				ProblemArea area = (ProblemArea) iter.next();
				if (area.getTime() == time) {
					ProblemAreaState areaState = getState(area);
					areaState.setExisting(state);
				}
			}
			return true;
		}
	}

	public boolean setRequested(ProblemArea area, int user, boolean requested) {
		return (area != null) ? setRequested(area.getFieldName(), user, requested) : false;
		}
			
	public boolean setRequested(String fieldName, int user, boolean requested) {
			if (!allowSetRequested(fieldName, user, requested))
				return false;
			else {
				ProblemAreaState state = getState(fieldName);
				// The user number is recorded with a request and reset to 0 on withdrawal, which
				// is what allowSetRequested compares against.
				state.setUserNumber((requested) ? user : 0);
				state.setRequested(requested);
				return true;
			}
		}
	
	public void setValue(String name, String value) {
		setValue(myNames.getIndex(name), value);
		}
	
	/**
	 * Keeps the parsed state in step with the new value; the index must lie within the state
	 * array.
	 */
	public void setValue(int index, String value) {
		myValues.setValue(index, value);
		if (myAreas[index] != null)
			myAreas[index].setState(value);
		}
		
	/**
	 * Fetches each of this set's names from newValues by name, so the two sets need not share an
	 * index order, and re-parses every area state.
	 */
	public synchronized void setValues(ValueSet newValues) {
		String newValue;
		for (int n = 0; n < myNames.getNameNumber(); n++) {
			newValue = newValues.getValue(myNames.getName(n));
			myValues.setValue(n, newValue);
			if (myAreas[n] != null) {
				myAreas[n].setState(newValue);
			}
		}
	}
	
	/**
	 * Goes through getValues so the text includes the current area states.
	 */
	public String toString() {
		return getValues().toString();
	}
}
