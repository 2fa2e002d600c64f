/*
 * Reads body shapes from an XML asset into named lists of Box2D fixture definitions, then builds
 * dynamic bodies from them. open must run first and fills the map. createBody looks a name up
 * there and adds every stored fixture to a new body placed at a sprite's centre. Both steps divide
 * pixels by AndEngine's default pixel-to-meter ratio, so shapes and positions agree.
 */
package com.games.apacheflight;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Body shapes drawn in PhysicsEditor, read from its XML in the assets: bodies by name, each with
 * fixtures (density, friction, restitution) of polygons whose vertices are in pixels around the
 * sprite's centre.
 */
public class PhysicsEditorShapeLibrary {
	/**
	 * Keyed by the body's name attribute; a later body with the same name replaces the earlier
	 * list.
	 */
	private final HashMap<String, List<FixtureDef>> bodies = new HashMap<String, List<FixtureDef>>();

	public void open(Context context, String xmlFile) {
		float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		try (InputStream in = context.getAssets().open(xmlFile)) {
			// getElementsByTagName searches all descendants, so body, fixture, polygon and vertex
			// elements are found at any depth under their parents.
			NodeList bodyNodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("body");
			for (int b = 0; b < bodyNodes.getLength(); b++) {
				Element body = (Element) bodyNodes.item(b);
				List<FixtureDef> fixtures = new ArrayList<FixtureDef>();
				NodeList fixtureNodes = body.getElementsByTagName("fixture");
				for (int f = 0; f < fixtureNodes.getLength(); f++) {
					Element fixture = (Element) fixtureNodes.item(f);
					NodeList polygons = fixture.getElementsByTagName("polygon");
					for (int p = 0; p < polygons.getLength(); p++) {
						NodeList vertexNodes = ((Element) polygons.item(p)).getElementsByTagName("vertex");
						Vector2[] vertices = new Vector2[vertexNodes.getLength()];
						for (int v = 0; v < vertices.length; v++) {
							Element vertex = (Element) vertexNodes.item(v);
							// Pixels to meters: with the default ratio of 32, a vertex at x = 64
							// becomes 2.
							vertices[v] = new Vector2(Float.parseFloat(vertex.getAttribute("x")) / ratio,
									Float.parseFloat(vertex.getAttribute("y")) / ratio);
						}
						// Each polygon becomes its own fixture, because a Box2D polygon shape must
						// be convex; a fixture made of three polygons adds three FixtureDefs with
						// the same density, friction and restitution.
						PolygonShape shape = new PolygonShape();
						shape.set(vertices);
						FixtureDef def = new FixtureDef();
						def.density = Float.parseFloat(fixture.getAttribute("density"));
						def.friction = Float.parseFloat(fixture.getAttribute("friction"));
						def.restitution = Float.parseFloat(fixture.getAttribute("restitution"));
						def.shape = shape;
						fixtures.add(def);
					}
				}
				bodies.put(body.getAttribute("name"), fixtures);
			}
		} catch (Exception e) {
			// Any parse, number or I/O failure stops with the file name attached, so a bad asset
			// fails when it is loaded rather than when a body is built.
			throw new IllegalStateException("Cannot read the shapes in " + xmlFile, e);
		}
	}

	/** A dynamic body of the named shape, where the sprite's centre stands. */
	public Body createBody(String name, IEntity sprite, PhysicsWorld physics) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		// The body's origin is the sprite's scene centre, which is why the vertices are read as
		// offsets around the centre.
		float[] center = sprite.getSceneCenterCoordinates();
		def.position.set(center[0] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, center[1] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		Body body = physics.createBody(def);
		// An unknown name gives null here and the loop throws NullPointerException; the same
		// FixtureDef objects from the map serve every body of that name.
		for (FixtureDef fixture : bodies.get(name)) {
			body.createFixture(fixture);
		}
		return body;
	}
}
