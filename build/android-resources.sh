#!/bin/bash
# Android part of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes where javac and
# surefire see them, links the app's resources with the AARs' res through Debian's aapt
# (R.java for the app and for each library that reads its own R) and writes
# Robolectric's test_config.properties.
set -e
FRAMEWORK="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
T="$ROOT/target"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES_ARGS=()
PACKAGES=()
for aar in "$T"/aar/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$T/aar/$name"
    case "$name" in
        androidx.test*) dest="$T/test-classes" ;;
        *) dest="$T/classes" ;;
    esac
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest"
        done
        # aapt1 takes ids in values only as <item type="id">.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' \
                -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">\s*</id>#<item type="id" name="\1"/>#g' {} +
        fi
        touch "$dir/.unpacked"
    fi
    case "$name" in
        # Pre-AndroidX support libraries: classes only, their attrs clash with androidx.core.
        com.android.support.*) continue ;;
    esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        # androidx.recyclerview's R is given in src/main/java.
        [ -n "$pkg" ] && [ "$pkg" != "androidx.recyclerview" ] && PACKAGES+=("$pkg")
    fi
done
EXTRA="$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES_ARGS[@]}" \
    -A "$ROOT/src/main/assets" -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" -F "$T/resources.apk" --extra-packages "$EXTRA"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.ec.kimerasoft.puntoexacto
PROPS
